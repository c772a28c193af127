/*
 * Brand names; the example keys playlist recommendations by them.
 */
package com.jz.jar.media.enums;

public enum BrandEnum {
    tomato, playabc
}
