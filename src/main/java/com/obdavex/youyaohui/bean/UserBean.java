/*
 * The Gson model of a signed-in user: a token and the customer's id. LoginActivity builds it from
 * the "data" member of the login response.
 */
package com.obdavex.youyaohui.bean;

public class UserBean {

    /**
     * Stored through UserManager along with the customer after a successful login.
     */
    private String token;
    private CustomerBean customer;

    public String getToken() {
        return token;
    }

    public CustomerBean getCustomer() {
        return customer;
    }

    public static class CustomerBean {
        private String customerId;

        public String getCustomerId() {
            return customerId;
        }
    }
}
