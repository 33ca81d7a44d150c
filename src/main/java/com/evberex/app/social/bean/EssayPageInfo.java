/*
 * One page of moments, with hasNextPage telling whether another page can load.
 */
package com.evberex.app.social.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of moments.
 */
public class EssayPageInfo implements Serializable {
    public List<ECommunityMoments> list;
    public boolean hasNextPage;
}
