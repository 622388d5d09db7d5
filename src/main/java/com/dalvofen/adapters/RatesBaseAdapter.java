/*
 * ListView adapter that shows one list of Rates, one row per entry with the city and three price
 * columns. getView inflates a row only when the ListView offers none to reuse. It keeps the row's
 * TextViews in a ViewHolder stored as the row's tag, so recycled rows skip the view lookups.
 */
package com.dalvofen.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvofen.R;
import com.dalvofen.pojo.Rates;

import java.util.List;

public class RatesBaseAdapter extends BaseAdapter {

    Context context;
    List<Rates> rates;


    public RatesBaseAdapter(Context context, List<Rates> rates) {
        this.context = context;
        this.rates = rates;

    }


    @Override
    public int getCount() {
        return rates.size();
    }

    @Override
    public Object getItem(int position) {
        return rates.get(position);
    }

    /**
     * Every row reports id 0, so ids do not tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        ViewHolder holder;
        if (rowView == null) {
            rowView = LayoutInflater.from(context).inflate(R.layout.list_item_rate_2, parent, false);
            holder = new ViewHolder(rowView);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        // Appending an empty string turns each value into text; a null field shows as the word
        // null.
        holder.cityTextView.setText(rates.get(position).getCityName() + "");
        holder._22k10g.setText(rates.get(position).get_22k_10g() + "");
        holder._24k10g.setText(rates.get(position).get_24k_10g() + "");
        holder._24kPerTola.setText(rates.get(position).get_24k_per_Tola() + "");
        // The background is set on every bind, so a recycled row always ends up with this colour.
        rowView.setBackgroundResource(R.color.b1);

        return rowView;
    }


    /**
     * Holds the four text views, found once when the row is inflated.
     */
    static class ViewHolder {
        public ViewHolder(View rowView) {
            cityTextView = rowView.findViewById(R.id.cityTextView);

            _24k10g = rowView.findViewById(R.id._24k_10g);
            _24kPerTola = rowView.findViewById(R.id._24k_per_Tola);
            _22k10g = rowView.findViewById(R.id._22k_10g);


        }

        TextView cityTextView;

        TextView _22k10g;
        TextView _24k10g;

        TextView _24kPerTola;
    }
}
