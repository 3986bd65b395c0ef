/*
 * Keeps one shared list of domain score entries, replaced from JSON or extended by a merge. A
 * URL's score comes from the first entry, in list order, whose domain matches its host. Permission
 * queries read one field of that entry by type, and unknown types give the overall score.
 */
package com.heytap.webpro.score;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The domain score list: how far the app trusts a page's domain. A host matches an entry equal to
 * it or one of its parent domains; an unknown domain scores 0.
 */
public class WebProScoreManager {
    public static final int PERMISSION_BASIC_INFO = 1;
    public static final int PERMISSION_LOCATION = 2;
    public static final int PERMISSION_ACCOUNT = 3;
    public static final int PERMISSION_DATA = 4;
    public static final int PERMISSION_FINANCE = 5;

    private static final WebProScoreManager INSTANCE = new WebProScoreManager();

    /**
     * Copy-on-write: writers build a new list and publish it through the volatile field, so find
     * iterates a list nobody changes. getDomainScoreList returns that live list object.
     */
    private volatile List<DomainScoreEntity> domainScoreList = new ArrayList<>();

    public static WebProScoreManager getInstance() {
        return INSTANCE;
    }

    public List<DomainScoreEntity> getDomainScoreList() {
        return domainScoreList;
    }

    /** Replaces the list with the JSON array given (the config centre's form). */
    public void setDomainScoreListString(String json) {
        // Gson returns null for an empty or "null" input, which becomes an empty list. Malformed
        // JSON throws an unchecked exception before the assignment, leaving the old list.
        List<DomainScoreEntity> list = new Gson().fromJson(json, new TypeToken<List<DomainScoreEntity>>() {
        }.getType());
        domainScoreList = list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /**
     * synchronized so two concurrent merges can't both start from the same old list and lose one's
     * additions.
     */
    public synchronized void addDomainScoreList(List<DomainScoreEntity> list) {
        if (list != null) {
            List<DomainScoreEntity> merged = new ArrayList<>(domainScoreList);
            // New entries go after the existing ones, and find returns the first match, so for a
            // repeated domain the earlier entry wins.
            merged.addAll(list);
            domainScoreList = merged;
        }
    }

    public int getScoreByUrl(String url) {
        DomainScoreEntity entity = find(url);
        return entity == null ? 0 : entity.score;
    }

    public boolean isAvailableDomain(String url) {
        // Unknown domains score 0, and a zero or negative score both count as unavailable.
        return getScoreByUrl(url) > 0;
    }

    public int getPermissionScore(String url, int permissionType) {
        DomainScoreEntity entity = find(url);
        if (entity == null) {
            return 0;
        }
        switch (permissionType) {
            case PERMISSION_BASIC_INFO:
                return entity.basicInfo;
            case PERMISSION_LOCATION:
                return entity.location;
            case PERMISSION_ACCOUNT:
                return entity.account;
            case PERMISSION_DATA:
                return entity.data;
            case PERMISSION_FINANCE:
                return entity.finance;
            default:
                // Type 0, the annotation's default, and any other unlisted value return the
                // overall score.
                return entity.score;
        }
    }

    private DomainScoreEntity find(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        // A scheme-less string such as "example.com" has no host, so the whole string is used. A
        // string with a scheme but no host, such as "about:blank", matches nothing.
        if (host == null) {
            if (uri.getScheme() != null) {
                return null;
            }
            host = url;
        }
        host = host.toLowerCase(Locale.ROOT);
        for (DomainScoreEntity entity : domainScoreList) {
            if (entity == null || entity.url == null) {
                continue;
            }
            String domain = entity.url.toLowerCase(Locale.ROOT);
            if (domain.contains("://") && Uri.parse(domain).getHost() != null) {
                domain = Uri.parse(domain).getHost();
            }
            // "m.shop.example.com" matches "example.com" through the ".example.com" suffix.
            // "myexample.com" does not, because the dot is required.
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return entity;
            }
        }
        return null;
    }
}
