/*
 * Groups a style sheet's id and name with its list of style classes, all set once by a
 * package-private constructor.
 */
package io.pellatro.mapwizesdk.api;

import java.util.List;

public class StyleSheet {
    private String id;
    private String name;
    private List<StyleClass> styleClasses;

    StyleSheet(String id, String name, List<StyleClass> styleClasses) {
        this.id = id;
        this.name = name;
        // The list is kept as passed, and getStyleClasses returns that same reference, so changes
        // made through either side show in the sheet.
        this.styleClasses = styleClasses;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<StyleClass> getStyleClasses() {
        return styleClasses;
    }

    @Override
    public String toString() {
        return "StyleSheet{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", styleClasses=" + styleClasses +
                '}';
    }
}
