/*
 * Holds a settable, gettable array of GenericColor values, unchecked and possibly null.
 */
package com.galnovio.dataprovider.data.response.generics;

public class GenericParams {

    private GenericColor[] colors;

    public GenericColor[] getColors() {
        return colors;
    }

    public void setColors(GenericColor[] colors) {
        this.colors = colors;
    }

}
