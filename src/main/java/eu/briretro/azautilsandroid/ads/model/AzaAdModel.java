/*
 * Carries one ad's fields as plain strings, plus the action it triggers, for JSON mapping.
 */
package eu.briretro.azautilsandroid.ads.model;

public class AzaAdModel {
    public String id;
    public String type;
    public String content;
    public String text;
    public String imgUrl;
    public String videoUrl;
    public String status;
    public String backgroundColor;

    public AzaAdAction action;
}
