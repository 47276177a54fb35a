/*
 * Adapter that shows device name strings, one row per entry, with the name in the deviceName
 * TextView. It keeps the list reference given to the constructor, so count and items are read from
 * that list on each call.
 */
package com.ut.screen.mirroring.Adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ut.screen.mirroring.R;

import java.util.List;

public class DevicesListAdapter extends BaseAdapter {

    List<String> devices ;
    LayoutInflater inflater;
    public DevicesListAdapter(List<String> devices ,LayoutInflater inflater){
        this.devices = devices;
        this.inflater = inflater;
    }
    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public String getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused; each call also writes
        // a log line.
        View v = inflater.inflate(R.layout.device_item,parent,false);
        TextView tv = v.findViewById(R.id.deviceName);
        Log.e("getView","getView: " );
        tv.setText(devices.get(position));
        return v;
    }
}
