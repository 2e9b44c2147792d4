/*
 * Lists countries from a JSONArray in a RecyclerView, one card per element showing its "dial_code"
 * and "name" strings. onCreateViewHolder inflates a row, CountryViewHolder finds its views, and
 * onBindViewHolder fills them and attaches a click handler. Tapping a card puts that element's
 * JSON text in a result Intent under "countryObject", sets RESULT_OK on the hosting
 * CountryActivity and finishes it, so the context passed in must be that activity.
 */
package adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorraro.saver.image.video.status.downloader.R;
import com.dorraro.saver.image.video.status.downloader.ui.CountryActivity;

import org.json.JSONArray;
import org.json.JSONException;

public class CountryCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public JSONArray countries;
    public Context context;

    public CountryCodeAdapter(final Context context, JSONArray countries) {
        this.countries = countries;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // One row per array element, read from the array at call time.
        return countries.length();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The cast holds because onCreateViewHolder only creates CountryViewHolder instances.
        final CountryViewHolder countryViewHolder = (CountryViewHolder) holder;
        try {
            countryViewHolder.countryCodeView.setText("" + countries.getJSONObject(position).getString("dial_code"));
            countryViewHolder.countryNameView.setText("" + countries.getJSONObject(position).getString("name"));
            countryViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent result = new Intent();
                        // The element is fetched again at click time by the bound position and
                        // serialized whole, so the caller receives every field of the object, not
                        // just the two shown.
                        result.putExtra("countryObject", countries.getJSONObject(position).toString());
                        ((CountryActivity) context).setResult(Activity.RESULT_OK, result);
                        ((CountryActivity) context).finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_country_code, parent, false);
        return new CountryViewHolder(view);
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder {
        public TextView countryCodeView;
        public TextView countryNameView;
        public CardView cardView;

        public CountryViewHolder(View itemView) {
            super(itemView);
            // The three ids come from item_country_code, the layout inflated in
            // onCreateViewHolder.
            countryCodeView = itemView.findViewById(R.id.txtCountryCode);
            countryNameView = itemView.findViewById(R.id.txtCountryName);
            cardView = itemView.findViewById(R.id.cvCountryName);
        }
    }
}
