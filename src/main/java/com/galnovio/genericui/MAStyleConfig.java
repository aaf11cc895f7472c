/*
 * Input for MAStyle.init: an asset font path and a color-name table.
 */
package com.galnovio.genericui;

import java.util.Map;

public class MAStyleConfig {
public String fontName;
public Map<String, String> colors;
}
