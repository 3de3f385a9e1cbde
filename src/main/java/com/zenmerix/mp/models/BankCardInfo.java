/*
 * Serializable holder for bank card details: card and ID numbers, holder name, two bank fields,
 * province, city and phone.
 */
package com.zenmerix.mp.models;

import java.io.Serializable;

public class BankCardInfo implements Serializable {
    /**
     * Prints 5.04f formatted to one decimal place in the default locale; the float rounds to 5.0,
     * shown with that locale's decimal separator.
     */
    public static void main(String[] args) {
        String s = String.format("%.1f", 5.04f);
        System.out.println(s);
    }

    private String cardNumber;
    private String idNumber;
    private String name;
    private String accountBank;//账户银行
    private String bank;//开户银行
    private String province;
    private String city;
    private String phone;

    /**
     * Leaves every field null.
     */
    public BankCardInfo() {

    }

    /**
     * Sets all eight fields in argument order; cardNumber, idNumber, accountBank, bank and city
     * have no setter, so outside reflection this constructor is the only way to give them values.
     */
    public BankCardInfo(String cardNumber, String idNumber, String name, String accountBank, String bank, String province, String city, String phone) {
        this.cardNumber = cardNumber;
        this.idNumber = idNumber;
        this.name = name;
        this.accountBank = accountBank;
        this.bank = bank;
        this.province = province;
        this.city = city;
        this.phone = phone;
    }

    public String getAccountBank() {
        return accountBank;
    }

    public String getBank() {
        return bank;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCity() {
        return city;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
