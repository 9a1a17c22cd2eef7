package com.tapsdk.friends.service;

import com.tapsdk.friends.Callback;
import com.tapsdk.friends.constants.Constants;
import com.tapsdk.friends.constants.ServerApi;
import com.tapsdk.friends.dao.FriendResultCache;
import com.tapsdk.friends.entities.FriendRequestConfig;
import com.tapsdk.friends.entities.FriendResult;
import com.tapsdk.friends.entities.NetResponse;
import com.tapsdk.friends.entities.TDSFriendInfo;
import com.tapsdk.friends.exceptions.TDSFriendError;
import com.tapsdk.friends.net.JsonWithHeadRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryFriendService {
    private static final String FIRST_PAGE = "first_page";

    private final FriendResultCache friendResultCache;

    private QueryFriendService() {
        friendResultCache = FriendResultCache.getInstance();
    }

    /**
     * query friends by different type
     */
    private  void queryFriendDataList(final Constants.FriendType type, FriendRequestConfig config, final String pageToken, final Callback<FriendResult> resultCallback) {
        // With no config, no request is sent and only the callback is failed. Every callback use
        // in this method checks for null first.
        if (config == null) {
            if (resultCallback != null) {
                resultCallback.onFail(TDSFriendError.invalidParam("invalid platform"));
            }
        } else {
            String baseUrl = ServerApi.QUERY_FRIEND.url;
            // FRIEND and any unlisted type query the mutual-friend endpoint.
            switch (type) {
                case FRIEND:
                    break;
                case FOLLOW:
                    baseUrl = ServerApi.QUERY_FOLLOW.url;
                    break;
                case FAN:
                    baseUrl = ServerApi.QUERY_FANS.url;
                    break;
                case BLACK:
                    baseUrl = ServerApi.QUERY_BLACK.url;
                    break;
                default:
                    break;
            }
            // Parameters are appended with a leading '&', so each ServerApi url chosen above must
            // already contain its query start.
            StringBuilder builder = new StringBuilder(baseUrl);
            // default query
            builder.append("&limit=");
            builder.append(config.getPageSize());
            try {
                // A null or empty token means the first page, sent without a skip parameter.
                if (pageToken != null && pageToken.length() > 0) {
                    String skip = URLEncoder.encode(pageToken,"utf-8");
                    builder.append("&skip=");
                    builder.append(skip);
                }
                if (config.getSortCondition() != null) {
                    String sortField = URLEncoder.encode(config.getSortCondition().getValue(),"utf-8");
                    builder.append("&sort_field=");
                    builder.append(sortField);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


            String url = builder.toString();
            JsonWithHeadRequest request = new JsonWithHeadRequest(url,new JsonWithHeadRequest.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    NetResponse response = new NetResponse(jsonObject, true);
                    if (response.isSuccess()) {
                        String nextSkip = null;
                        // A response without isLastPage counts as not the last page.
                        boolean isLastPage = jsonObject.optBoolean("isLastPage", false);
                        // nextSkip stays null on the last page. optString returns "" when the key
                        // is absent, and passing "" back as pageToken adds no skip, so that
                        // request fetches from the start.
                        if (!isLastPage) {
                            nextSkip = jsonObject.optString("nextSkip");
                        }
                        // Items keep the server order. A missing or empty data array gives an
                        // empty list, not null.
                        List<TDSFriendInfo> result = new ArrayList<>();
                        JSONArray array = response.getDataArray();
                        if (array != null && array.length() > 0) {
                            int size = array.length();
                            for (int i = 0; i < size; i++) {
                                TDSFriendInfo tdsFriendInfo = TDSFriendInfo.parseData(array.optJSONObject(i));
                                result.add(tdsFriendInfo);
                            }
                        }

                        FriendResult friendResult = new FriendResult(result, nextSkip);
                        if (resultCallback != null) {
                            resultCallback.onSuccess(friendResult);
                        }
                    } else {
                        if (resultCallback != null) {
                            // A server-side failure is reported with the server's own error code
                            // and message.
                            resultCallback.onFail(TDSFriendError.createError(response.getErrorCode(), response.getMessage()));
                        }
                    }
                }
            }, new JsonWithHeadRequest.ErrorListener() {
                @Override
                public void onErrorResponse(int code, String msg) {
                    if (resultCallback != null) {
                        resultCallback.onFail(TDSFriendError.createError(code, msg));
                    }
                }
            });
            request.execute();
        }

    }



    /**
     * query following list
     */
    public void queryFolloweeList(FriendRequestConfig config,String pageToken, Callback<FriendResult> callback) {
        queryFriendDataList(Constants.FriendType.FOLLOW, config, pageToken,callback);
    }


    /**
     * query mutual friend list
     */
    public void  queryMutualFriendList(FriendRequestConfig config,String pageToken, Callback<FriendResult> callback) {
        queryFriendDataList(Constants.FriendType.FRIEND, config,pageToken, callback);
    }

    /***
     * query follower(fans) list
     */
    public void queryFollowerList(FriendRequestConfig config,String pageToken, Callback<FriendResult> callback) {
        queryFriendDataList(Constants.FriendType.FAN, config,pageToken, callback);
    }

    /***
     *  query block list
     */
    public void  queryBlockList(FriendRequestConfig config,String pageToken,Callback<FriendResult> callback) {
        queryFriendDataList(Constants.FriendType.BLACK, config, pageToken,callback);
    }


    public static QueryFriendService getInstance() {
        return QueryFriendService.Single.INSTANCE.service;
    }

    /**
     * The enum holder creates the service on the first getInstance call, and JVM class
     * initialization makes that creation thread-safe.
     */
    private enum Single {
        INSTANCE;
        QueryFriendService service = new QueryFriendService();
    }

}
