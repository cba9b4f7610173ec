/*
 * Demo shipping address with a name, address text, phone, emailcode and a default flag. The four
 * strings are fixed at construction. Only the default flag can change later through setIsit, so a
 * caller can move the default from one address to another.
 */
package com.mivatro.wordshow_app.entity;

import java.io.Serializable;

/**
 * 收货地址（演示数据），isit 为是否默认地址，通过 Intent 传给编辑页
 */
public class Address implements Serializable {

    private String name;
    private String address;
    private String phone;
    private String emailcode;
    /**
     * The only mutable field. Its getter is isit(), not isIsit(), so code that looks up getters by
     * the usual is-prefix naming will not find it.
     */
    private boolean isit;

    public Address(String name, String address, String phone, String emailcode, boolean isit) {
        this.name = name;
        this.address = address;
        this.phone = phone;
        this.emailcode = emailcode;
        this.isit = isit;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmailcode() {
        return emailcode;
    }

    public boolean isit() {
        return isit;
    }

    public void setIsit(boolean isit) {
        this.isit = isit;
    }
}
