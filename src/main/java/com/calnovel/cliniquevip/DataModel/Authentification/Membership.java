package com.calnovel.cliniquevip.DataModel.Authentification;

/** One of the member's brand memberships, as the club server sends them under "memberships". */
public class Membership {
    private Integer brandID;
    private String membership_name;
    private String modify_date;
    private String last_level;
    private String level;

    public Membership(Integer brandID, String membership_name, String modify_date, String last_level, String level) {
        this.brandID = brandID;
        this.membership_name = membership_name;
        this.modify_date = modify_date;
        this.last_level = last_level;
        this.level = level;
    }
}
