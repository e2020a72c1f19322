/*
 * Control runs from initData through the permission request to locate, then searchAround, and all
 * results sit in poiList, which PoiAdapter reads directly. Index 0 is always the current location
 * and later entries are nearby places appended by the search; the reverse geocode, when it runs,
 * only replaces index 0. choose returns whatever the list holds at the tapped index.
 */
package com.branevex.location.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.android.cattlefarm.R;
import com.android.cattlefarm.ui.base.BaseRxActivity;
import com.android.cattlefarm.utils.PermissionListener;
import com.android.cattlefarm.utils.PermissionUtils;
import com.branevex.location.base.LocationUtils;
import com.branevex.location.utils.DataConversionUtils;
import com.branevex.location.utils.LocationDatasKey;
import com.branevex.location.utils.OnItemClickLisenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a place: the current location first, then the places around it that AMap's search finds
 * (when the network allows). The picked one goes back as a PoiItem under
 * LocationDatasKey.LOCATION_INFO to the caller, which started this with CHOOSE_LOCATION (1100).
 * Without location permission or without a fix it closes with no result.
 */
public class LocationMainActivity extends BaseRxActivity {

    private TextView tvStatus;
    /**
     * Shared by the location, geocode and search callbacks and the adapter; each change is
     * followed by notifyDataSetChanged.
     */
    private final List<PoiItem> poiList = new ArrayList<>();
    private PoiAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle("选择位置");
        tvStatus = findViewById(R.id.tv_status);
        RecyclerView rvPoi = findViewById(R.id.rv_poi);
        rvPoi.setLayoutManager(new LinearLayoutManager(this));
        // choose is passed as the OnItemClickLisenter, so a row reports only its position.
        adapter = new PoiAdapter(this::choose);
        rvPoi.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        PermissionUtils.requestPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, new PermissionListener() {
            @Override
            public void onSuccees(List<String> list) {
                // Locating starts only once the permission is granted.
                locate();
            }

            @Override
            public void onFailed(List<String> list) {
                showToast("请打开定位权限");
                // Finishing without setResult hands the caller RESULT_CANCELED.
                finish();
            }
        });
    }

    private void locate() {
        tvStatus.setText("正在定位...");
        // The listener gets null when no fix came within LocationUtils' timeout.
        LocationUtils.getCurrentLocation(location -> {
            // The fix can arrive after the screen has been left; view updates and finish are then
            // skipped.
            if (isFinishing() || isDestroyed()) return;
            if (location == null) {
                showToast("定位失败，请检查定位服务后重试");
                finish();
                return;
            }
            tvStatus.setText("当前位置及附近");
            // Clearing first keeps the fix at index 0, which the geocode callback and the "[当前位置]"
            // label both rely on.
            poiList.clear();
            poiList.add(DataConversionUtils.changeToPoiItem(location));
            adapter.notifyDataSetChanged();
            // Starts the reverse geocode and the nearby search together; their answers may arrive
            // in either order.
            searchAround(location);
        });
    }

    private void searchAround(AMapLocation location) {
        // LatLonPoint takes latitude first.
        LatLonPoint point = new LatLonPoint(location.getLatitude(), location.getLongitude());
        if (TextUtils.isEmpty(location.getAddress())) {
            // A GPS fix carries no address: take it from the reverse geocode.
            GeocodeSearch geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int code) {
                    // Only a successful result is converted; on failure the raw fix stays at index
                    // 0.
                    PoiItem poiItem = code == AMapException.CODE_AMAP_SUCCESS ? DataConversionUtils.changeToPoiItem(result) : null;
                    // The isEmpty check keeps set from throwing on an empty list.
                    if (poiItem != null && !poiList.isEmpty()) {
                        poiList.set(0, poiItem);
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult result, int code) {
                }
            });
            // Looks up the address within 200 meters of the point, given in AMap's own coordinate
            // system.
            geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(point, 200, GeocodeSearch.AMAP));
        }

        // An empty keyword with "|"-separated type categories searches by category only, within
        // the fix's city code.
        PoiSearch.Query query = new PoiSearch.Query("", "商务住宅|公司企业|地名地址信息", location.getCityCode());
        // Only the first page of 20 places is requested; further pages are never fetched.
        query.setPageSize(20);
        query.setPageNum(1);
        PoiSearch poiSearch = new PoiSearch(this, query);
        // Limits the search to 1000 meters around the fix.
        poiSearch.setBound(new PoiSearch.SearchBound(point, 1000));
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int code) {
                // A failed or empty search leaves only the current location in the list.
                if (code == AMapException.CODE_AMAP_SUCCESS && result != null && result.getPois() != null) {
                    // Appended, never replacing, so the current location keeps index 0 whichever
                    // answer comes first.
                    poiList.addAll(result.getPois());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int code) {
            }
        });
        poiSearch.searchPOIAsyn();
    }

    private void choose(int position) {
        Intent data = new Intent();
        // PoiItem is Parcelable, so it travels in the result Intent.
        data.putExtra(LocationDatasKey.LOCATION_INFO, poiList.get(position));
        setResult(RESULT_OK, data);
        finish();
    }

    private class PoiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final OnItemClickLisenter listener;

        PoiAdapter(OnItemClickLisenter listener) {
            this.listener = listener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The platform's two-line row: the place name on top, its address below.
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            // An empty anonymous subclass, since ViewHolder is abstract.
            return new RecyclerView.ViewHolder(view) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PoiItem item = poiList.get(position);
            TextView tvName = holder.itemView.findViewById(android.R.id.text1);
            TextView tvAddress = holder.itemView.findViewById(android.R.id.text2);
            // Only the first row gets the current-location tag.
            tvName.setText(position == 0 ? "[当前位置] " + item.getTitle() : item.getTitle());
            tvAddress.setText(item.getSnippet());
            // The position is read at click time, so it stays right after the list has changed
            // since binding.
            holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return poiList.size();
        }
    }
}
