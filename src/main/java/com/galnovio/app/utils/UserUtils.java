/*
 * Turns a WSUser into plain text for QR codes and into a VCard. Each method joins fields by plain
 * concatenation, so null fields appear as the text "null". The exceptions are the phone in the
 * card text, which becomes "NA", and a missing city, which leaves the address empty.
 */
package com.galnovio.app.utils;

import com.galnovio.dataprovider.data.common.WSUser;

public class UserUtils {


    public static String getQRCodePass(WSUser user){
        StringBuilder pssBuilder = new StringBuilder();
        pssBuilder.append(user.getFirstname());
        pssBuilder.append(" ");
        pssBuilder.append(user.getLastname());
        // CRLF separates the name line from the company line, giving "first last\r\ncompany".
        pssBuilder.append("\r\n");
        pssBuilder.append(user.getCompany());
        return pssBuilder.toString();
    }

    public static String getQRCodeCard(WSUser user){
        StringBuilder cardBuilder = new StringBuilder();
        cardBuilder.append(user.getFirstname());
        cardBuilder.append(" ");
        cardBuilder.append(user.getLastname());
        cardBuilder.append("\r\n");
        cardBuilder.append("mailto:");
        cardBuilder.append(user.getLogin());
        cardBuilder.append("\r\n");
        cardBuilder.append("mobile:");

        String phone = user.getPhone();
        // A missing phone is written as "NA" rather than "null".
        if (phone == null) {
            phone = "NA";
        }
        cardBuilder.append(phone);

        return cardBuilder.toString();
    }

    public static VCard getVCard(WSUser user){

        String holder = user.getFirstname() + " " + user.getLastname();
        // Concatenating with "" turns a null company or phone into the text "null".
        String company = "" + user.getCompany();
        String phone = "" + user.getPhone();

        StringBuilder addressBuilder = new StringBuilder();
        // A city that is null or the literal text "null" in any case is left out, so the address
        // stays empty.
        if(user.getCity() != null && !user.getCity().equalsIgnoreCase("null")){
            addressBuilder.append(user.getCity());
        }
        String address = "" + addressBuilder.toString();
        String email = "" + user.getLogin();

        VCard card = new VCard(holder);
        card.setAddress(address);
        card.setEmail(email);
        card.setCompany(company);
        card.setPhoneNumber(phone);
        return card;
    }

}
