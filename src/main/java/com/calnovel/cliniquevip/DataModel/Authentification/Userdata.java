/*
 * Plain holder for the member's profile. Gson writes and reads it by its field names, so renaming
 * a field changes the stored JSON keys. The splash stores it as a one-element list, and only the
 * token is readable through a getter.
 */
package com.calnovel.cliniquevip.DataModel.Authentification;

/** The member's profile, as the club server sends it under "userdata". */
public class Userdata {
    private String token;
    private String email;
    private String name;
    private String surname;
    private String birthday;
    private String phone;
    private String date_added;
    private String status;
    private String default_language;
    private String avatar;

    /**
     * There are ten String parameters in a fixed order. Swapping two still compiles but stores the
     * values under the wrong keys.
     */
    public Userdata(String token, String email, String name, String surname, String birthday, String phone,
                    String date_added, String status, String default_language, String avatar) {
        this.token = token;
        this.email = email;
        this.name = name;
        this.surname = surname;
        this.birthday = birthday;
        this.phone = phone;
        this.date_added = date_added;
        this.status = status;
        this.default_language = default_language;
        this.avatar = avatar;
    }

    /**
     * AboutProgramActivityTest builds the info page URL from this value, and
     * SplashscreenActivityTest reads it back after loading.
     */
    public String getToken() {
        return token;
    }
}
