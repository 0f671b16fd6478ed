/*
 * Lists the languages the app offers, puts a tick on the one currently stored as selected and
 * greys out those not available. A tap on an unselected row goes to the
 * LanguageAdapterCommunicator: an available code goes to onSelectedLanguage and any other code
 * goes to onSelectedLanguageError. Tapping the row that is already selected does nothing.
 * Availability is decided only by isLanguageAvailable, which accepts only "en".
 */
package com.cyvivo.driverconsole.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.interfaces.PositionInterface;
import com.cyvivo.driverconsole.model.LanguageModel;
import com.cyvivo.driverconsole.utility.CommonInfo;

import java.util.ArrayList;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.MyviewHolder> {
    private Context mContext;
    private ArrayList<LanguageModel> languages;
    private String date;
    private PositionInterface positionInterface;
    private String time;
    private LanguageAdapterCommunicator languageAdapterCommunicator;

    public LanguageAdapter(Context mContext, ArrayList<LanguageModel> languages, LanguageAdapterCommunicator languageAdapterCommunicator) {
        this.mContext = mContext;
        this.languages = languages;
        this.languageAdapterCommunicator = languageAdapterCommunicator;
    }

    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.single_item_language_and_input, parent, false);
        return new MyviewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyviewHolder holder, int position) {
        final LanguageModel languageModel = languages.get(position);
        holder.mTxtLanguageTitle.setText(languageModel.getLanguage_title());
        // The current selection is read from CommonInfo on every bind, so a row shows a changed
        // selection only after it is rebound.
        if (languageModel.getLanguage_code().equals(CommonInfo.getSelectedLanguage(mContext))) {
            holder.tic_iv.setVisibility(View.VISIBLE);
        } else {
            holder.tic_iv.setVisibility(View.GONE);
        }

        // Unavailable languages are shown greyed out
        if (isLanguageAvailable(languageModel.getLanguage_code())) {
            holder.mTxtLanguageTitle.setTextColor(mContext.getResources().getColor(R.color.medium_text_color));
        } else {
            holder.mTxtLanguageTitle.setTextColor(mContext.getResources().getColor(R.color.disabled_color));
        }

        holder.mView.setTag(position + "");
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is read again when the row is tapped rather than taken from bind
                // time, so a change made since the row was drawn still counts.
                if (!languageModel.getLanguage_code().equals(CommonInfo.getSelectedLanguage(mContext))) {
                    if (isLanguageAvailable(languageModel.getLanguage_code())) {
                        languageAdapterCommunicator.onSelectedLanguage(languageModel.getLanguage_code());
                    } else {
                        languageAdapterCommunicator.onSelectedLanguageError();
                    }
                }
            }
        });
    }

    /**
     * This is an exact, case-sensitive match: "en" is available, while "EN" or "en-US" are not. A
     * null code throws.
     */
    public boolean isLanguageAvailable(String language_code) {
        if (language_code.equals("en")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public class MyviewHolder extends RecyclerView.ViewHolder {
        TextView mTxtLanguageTitle;
        View mView;
        /**
         * This tick is visible only on the row whose code equals the stored selection.
         */
        ImageView tic_iv;

        public MyviewHolder(@NonNull View itemView) {
            super(itemView);
            this.mView = itemView;
            mTxtLanguageTitle = itemView.findViewById(R.id.txt_language);
            tic_iv = itemView.findViewById(R.id.tic_iv);
        }
    }

    /**
     * The screen hosting the list implements this interface. The adapter only reports choices and
     * does not store the new selection itself.
     */
    public interface LanguageAdapterCommunicator {
        void onSelectedLanguage(String language_code);

        void onSelectedLanguageError();
    }
}
