package com.calnovel.cliniquevip.DataModel.Authentification;

import org.json.JSONArray;

/** What the member's app may show and do, as the club server sends it under "perms". */
public class Perms {
    private JSONArray menu_items;
    private String shopping_mode;
    private Integer notifications;
    private Integer location;
    private Integer max_transactions;

    public Perms(JSONArray menu_items, String shopping_mode, Integer notifications, Integer location, Integer max_transactions) {
        this.menu_items = menu_items;
        this.shopping_mode = shopping_mode;
        this.notifications = notifications;
        this.location = location;
        this.max_transactions = max_transactions;
    }
}
