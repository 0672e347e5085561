package com.calnovel.cliniquevip.DataModel.Authentification;

/** The member's address, as the club server sends it under "address". */
public class Address {
    private String address;
    private String country;
    private String state;
    private String city;
    private Integer zipcode;

    public Address(String address, String country, String state, String city, Integer zipcode) {
        this.address = address;
        this.country = country;
        this.state = state;
        this.city = city;
        this.zipcode = zipcode;
    }
}
