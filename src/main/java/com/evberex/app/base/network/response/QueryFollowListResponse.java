/*
 * Serializable response carrying the list of user follow records in the user_follows field.
 */
package com.evberex.app.base.network.response;

import com.evberex.app.social.bean.UserFollowInfo;

import java.io.Serializable;
import java.util.List;

public class QueryFollowListResponse implements Serializable{
    public List<UserFollowInfo> user_follows;
}
