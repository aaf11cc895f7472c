/*
 * Validator block of a check-in, holding only the sign validator, which is null until set.
 */
package com.galnovio.planner.ws.request;

public class SetValidators {
    private SetValidatorType sign;

    public SetValidatorType getSign() {
        return sign;
    }

    public void setSign(SetValidatorType sign) {
        this.sign = sign;
    }
}
