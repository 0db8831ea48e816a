/*
 * Adds a data block wrapping the campaign list to the shared status fields.
 */
package eu.briretro.azautilsandroid.ads.model;

import java.util.List;

public class AzaAds extends BaseModel {
    public class CampaignsContainer {
        public List<Campaign> campaigns;
    }

    public CampaignsContainer data;
}
