package io.aida.carrot.models;

import java.util.ArrayList;

/**
 * A list of Notification elements.
 */
public class NotificationList extends ArrayList<Notification> {
}
