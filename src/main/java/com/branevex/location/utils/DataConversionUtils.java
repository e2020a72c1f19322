/*
 * Converts between the AMap SDK's device fix, POI item and reverse-geocode result, copying address
 * fields one by one so a place from positioning, search or geocoding can be passed on in either
 * form. Each method returns null for null input, and also when any step throws, since the
 * exception is caught and only logged. Street and business area are mapped onto each other, so a
 * location turned into a POI and back keeps that value.
 */
package com.branevex.location.utils;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeResult;

public class DataConversionUtils {
    public static AMapLocation changeToAMapLocation(PoiItem poiItem){
        if(poiItem!=null){
            try {
                AMapLocation aMapLocation = new AMapLocation("lbs");
                aMapLocation.setAdCode(poiItem.getAdCode());
                // Concatenation of province, city, district and snippet; a missing part is left out.
                String address = "";
                for (String part : new String[]{poiItem.getProvinceName(), poiItem.getCityName(), poiItem.getAdName(), poiItem.getSnippet()})
                    if (part != null) address += part;
                aMapLocation.setAddress(address);
                aMapLocation.setCity(poiItem.getCityName());
                aMapLocation.setCityCode(poiItem.getCityCode());
                aMapLocation.setDistrict(poiItem.getAdName());
                // A POI without a point throws here, and the catch turns that into a null result.
                aMapLocation.setLatitude(poiItem.getLatLonPoint().getLatitude());
                aMapLocation.setLongitude(poiItem.getLatLonPoint().getLongitude());
                aMapLocation.setPoiName(poiItem.getTitle());
                aMapLocation.setProvince(poiItem.getProvinceName());
                aMapLocation.setStreet(poiItem.getBusinessArea());
                return aMapLocation;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static PoiItem changeToPoiItem(AMapLocation aMapLocation){
        if(aMapLocation!=null){
            try {
                // The title falls back from description to POI name to street, then to a fixed
                // placeholder, so it is never empty; an empty description and POI name with street
                // "Main St" give "Main St".
                String title = aMapLocation.getDescription();
                if(TextUtils.isEmpty(title)){
                    title = aMapLocation.getPoiName();
                }
                if(TextUtils.isEmpty(title)){
                    title = aMapLocation.getStreet();
                }
                if(TextUtils.isEmpty(title)){
                    title = "[位置]";
                }
                // The building id serves as the POI id and the full address as its snippet.
                PoiItem poi = new PoiItem(aMapLocation.getBuildingId(),new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()),title,aMapLocation.getAddress());
                poi.setAdCode(aMapLocation.getAdCode());
                poi.setAdName(aMapLocation.getDistrict());
                poi.setBusinessArea(aMapLocation.getStreet());
                poi.setCityCode(aMapLocation.getCityCode());
                poi.setCityName(aMapLocation.getCity());
                poi.setProvinceName(aMapLocation.getProvince());
                return poi;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static PoiItem changeToPoiItem(RegeocodeResult regeocodeResult) {
        if(regeocodeResult!=null){
            try {
                // A result without an address object throws here and the method returns null.
                String title = regeocodeResult.getRegeocodeAddress().getBuilding();
                if(TextUtils.isEmpty(title)){
                    title = regeocodeResult.getRegeocodeAddress().getNeighborhood();
                }
                if(TextUtils.isEmpty(title)){
                    title = regeocodeResult.getRegeocodeAddress().getTownship();
                }
                if(TextUtils.isEmpty(title)){
                    title = "[位置]";
                }
                // The point is the one the query asked about, and the id is the building name even
                // when the title fell back to neighborhood or township.
                PoiItem poiItem = new PoiItem(regeocodeResult.getRegeocodeAddress().getBuilding(),regeocodeResult.getRegeocodeQuery().getPoint(),title,regeocodeResult.getRegeocodeAddress().getFormatAddress());
                poiItem.setAdCode(regeocodeResult.getRegeocodeAddress().getAdCode());
                poiItem.setAdName(regeocodeResult.getRegeocodeAddress().getDistrict());
                // A point with no business area keeps the rest of the address.
                if (!regeocodeResult.getRegeocodeAddress().getBusinessAreas().isEmpty())
                    poiItem.setBusinessArea(regeocodeResult.getRegeocodeAddress().getBusinessAreas().get(0).getName());
                poiItem.setCityCode(regeocodeResult.getRegeocodeAddress().getCityCode());
                poiItem.setCityName(regeocodeResult.getRegeocodeAddress().getCity());
                poiItem.setProvinceName(regeocodeResult.getRegeocodeAddress().getProvince());
                return poiItem;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
