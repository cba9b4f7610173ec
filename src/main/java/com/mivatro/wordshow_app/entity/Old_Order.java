/*
 * Holds one order's six text attributes, set together through the constructor and changeable
 * afterwards through the setters. It has no no-argument constructor and does not implement
 * Serializable, so it can only be built by code that already has all six values.
 */
package com.mivatro.wordshow_app.entity;

public class Old_Order {

    private String order_code;
    private String order_detail;
    private String order_time;
    private String order_state;
    private String order_company;
    private String order_number;

    /**
     * All six parameters are Strings, so the compiler cannot catch two swapped arguments. Passing
     * order_time where order_state belongs compiles and stores each value in the wrong field.
     */
    public Old_Order(String order_code, String order_detail, String order_time,
                     String order_state, String order_company, String order_number) {
        this.order_code = order_code;
        this.order_detail = order_detail;
        this.order_time = order_time;
        this.order_state = order_state;
        this.order_company = order_company;
        this.order_number = order_number;
    }

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public String getOrder_detail() {
        return order_detail;
    }

    public void setOrder_detail(String order_detail) {
        this.order_detail = order_detail;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getOrder_state() {
        return order_state;
    }

    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }

    public String getOrder_company() {
        return order_company;
    }

    public void setOrder_company(String order_company) {
        this.order_company = order_company;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }
}
