package com.tapsdk.friends.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tapsdk.friends.Callback;
import com.tapsdk.friends.constants.ServerApi;
import com.tapsdk.friends.entities.FriendRequestConfig;
import com.tapsdk.friends.entities.FriendResult;
import com.tapsdk.friends.entities.TDSFriendInfo;
import com.tapsdk.friends.exceptions.TDSFriendError;
import com.tapsdk.friends.server.FriendsServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class QueryFriendServiceTest {
    private static FriendsServer server;
    private final QueryFriendService service = QueryFriendService.getInstance();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new FriendsServer(new JSONObject("{"
                + "\"follow\":[{\"id\":\"1\",\"name\":\"Eve\"},{\"id\":\"2\",\"name\":\"Bob\"},"
                + "{\"id\":\"3\",\"name\":\"Dan\"},{\"id\":\"4\",\"name\":\"Amy\"},{\"id\":\"5\",\"name\":\"Cid\"}],"
                + "\"mutual\":[{\"id\":\"11\",\"name\":\"Kim\"}],"
                + "\"fans\":[{\"id\":\"21\",\"name\":\"Lou\"},{\"id\":\"22\",\"name\":\"Max\"}],"
                + "\"black\":[{\"id\":\"31\",\"name\":\"Ned\"}]}"));
        System.setProperty(ServerApi.SERVER_PROPERTY, server.start());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Waits for the callback, which comes on the request's thread. */
    private static class Outcome implements Callback<FriendResult> {
        final CountDownLatch done = new CountDownLatch(1);
        FriendResult result;
        TDSFriendError error;

        @Override
        public void onSuccess(FriendResult result) {
            this.result = result;
            done.countDown();
        }

        @Override
        public void onFail(TDSFriendError error) {
            this.error = error;
            done.countDown();
        }

        Outcome await() throws InterruptedException {
            assertTrue(done.await(10, TimeUnit.SECONDS));
            return this;
        }
    }

    private static String names(FriendResult page) {
        List<String> names = new ArrayList<>();
        for (TDSFriendInfo friend : page.getFriendList()) {
            names.add(friend.getName());
        }
        return String.join(",", names);
    }

    @Test
    public void pagesTheFolloweesInSortOrderToTheLastPage() throws Exception {
        FriendRequestConfig config = new FriendRequestConfig(2, new FriendRequestConfig.SortCondition("name"));
        List<String> pages = new ArrayList<>();
        String token = null;
        do {
            Outcome outcome = new Outcome();
            service.queryFolloweeList(config, token, outcome);
            FriendResult page = outcome.await().result;
            pages.add(names(page));
            token = page.getNextPageToken();
        } while (token != null);
        assertEquals(List.of("Amy,Bob", "Cid,Dan", "Eve"), pages);
    }

    @Test
    public void eachOtherListReachesItsOwnData() throws Exception {
        FriendRequestConfig config = new FriendRequestConfig(10, null);
        Outcome mutual = new Outcome();
        Outcome fans = new Outcome();
        Outcome black = new Outcome();
        service.queryMutualFriendList(config, null, mutual);
        service.queryFollowerList(config, "", fans);
        service.queryBlockList(config, null, black);
        assertEquals("Kim", names(mutual.await().result));
        assertEquals("Lou,Max", names(fans.await().result));
        assertEquals("31", black.await().result.getFriendList().get(0).getId());
        assertNull(fans.result.getNextPageToken());
    }

    @Test
    public void failuresReachOnFail() throws Exception {
        Outcome noConfig = new Outcome();
        service.queryFolloweeList(null, null, noConfig);
        // Failed before any request: the callback has already run.
        assertEquals(0, noConfig.done.getCount());
        assertEquals(TDSFriendError.INVALID_PARAM, noConfig.error.getCode());

        Outcome serverFailure = new Outcome();
        service.queryFollowerList(new FriendRequestConfig(0, null), null, serverFailure);
        assertEquals(FriendsServer.INVALID_LIMIT, serverFailure.await().error.getCode());
        assertEquals("limit must be at least 1", serverFailure.error.getMessage());

        Outcome httpFailure = new Outcome();
        service.queryBlockList(new FriendRequestConfig(2, null), "not-a-number", httpFailure);
        assertEquals(400, httpFailure.await().error.getCode());
    }
}
