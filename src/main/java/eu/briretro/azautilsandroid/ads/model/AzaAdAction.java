/*
 * Holds the link an ad leads to when it is acted upon.
 */
package eu.briretro.azautilsandroid.ads.model;

public class AzaAdAction {
    public String actionUrl;
}
