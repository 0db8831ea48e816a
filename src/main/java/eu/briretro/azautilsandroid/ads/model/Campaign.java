/*
 * One campaign: a numeric id and its ads grouped in lists under string keys.
 */
package eu.briretro.azautilsandroid.ads.model;

import java.util.List;
import java.util.Map;

public class Campaign {
    public long id;
    public Map<String, List<AzaAdModel>> ads;
}
