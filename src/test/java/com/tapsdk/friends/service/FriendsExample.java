package com.tapsdk.friends.service;

import com.tapsdk.friends.Callback;
import com.tapsdk.friends.constants.ServerApi;
import com.tapsdk.friends.entities.FriendRequestConfig;
import com.tapsdk.friends.entities.FriendResult;
import com.tapsdk.friends.entities.TDSFriendInfo;
import com.tapsdk.friends.exceptions.TDSFriendError;
import com.tapsdk.friends.server.FriendsServer;

import org.json.JSONObject;
import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/**
 * Starts the friends server stand-in with the lists of the JSON file named by -Dfriends, then
 * pages through each list with -DpageSize (and -Dsort, a field to sort by) and prints each page.
 * Not run by the plain test command:
 * mvn -q test -Dtest=FriendsExample -Dfriends=examples/friends.json -DpageSize=2 -Dsort=name
 */
public class FriendsExample {
    interface Query {
        void run(FriendRequestConfig config, String pageToken, Callback<FriendResult> callback);
    }

    @Test
    public void run() throws Exception {
        FriendsServer server = new FriendsServer(new JSONObject(Files.readString(Paths.get(System.getProperty("friends")))));
        System.setProperty(ServerApi.SERVER_PROPERTY, server.start());
        String sort = System.getProperty("sort");
        FriendRequestConfig config = new FriendRequestConfig(Integer.getInteger("pageSize", 2),
                sort == null ? null : new FriendRequestConfig.SortCondition(sort));
        QueryFriendService service = QueryFriendService.getInstance();
        Map<String, Query> lists = new LinkedHashMap<>();
        lists.put("followees", service::queryFolloweeList);
        lists.put("mutual friends", service::queryMutualFriendList);
        lists.put("followers", service::queryFollowerList);
        lists.put("block list", service::queryBlockList);
        try {
            for (Map.Entry<String, Query> list : lists.entrySet()) {
                String token = null;
                int page = 0;
                do {
                    CompletableFuture<FriendResult> answer = new CompletableFuture<>();
                    list.getValue().run(config, token, new Callback<FriendResult>() {
                        @Override
                        public void onSuccess(FriendResult result) {
                            answer.complete(result);
                        }

                        @Override
                        public void onFail(TDSFriendError error) {
                            answer.completeExceptionally(new Exception(error.getCode() + " " + error.getMessage()));
                        }
                    });
                    FriendResult result = answer.get();
                    StringBuilder line = new StringBuilder(list.getKey() + " page " + ++page + ":");
                    for (TDSFriendInfo friend : result.getFriendList()) {
                        line.append(" ").append(friend.getId()).append(" ").append(friend.getName()).append(";");
                    }
                    token = result.getNextPageToken();
                    System.out.println(line + " next token: " + token);
                } while (token != null);
            }
        } finally {
            server.stop();
        }
    }
}
