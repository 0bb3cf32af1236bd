package com.facebook.model;

import java.util.Map;

/**
 * Stand-in for the Facebook SDK Graph user: the names, the id and the raw property map.
 */
public interface GraphUser {
    String getId();

    String getFirstName();

    String getMiddleName();

    String getLastName();

    Map<String, Object> asMap();
}
