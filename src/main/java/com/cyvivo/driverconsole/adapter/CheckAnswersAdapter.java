/*
 * Shows a read-only list of submitted questions, each with a running number and the answer text
 * recorded for it.
 */
package com.cyvivo.driverconsole.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.model.SubmittedQuestionsList;

import java.util.ArrayList;

public class CheckAnswersAdapter extends RecyclerView.Adapter<CheckAnswersAdapter.MyViewholder> {
    private Context mContext;
    private ArrayList<SubmittedQuestionsList> mSubmittedQuestionsList;
    public CheckAnswersAdapter(Context mContext, ArrayList<SubmittedQuestionsList> mSubmittedQuestionsList)
    {
        this.mContext=mContext;
        this.mSubmittedQuestionsList=mSubmittedQuestionsList;

    }

    @NonNull
    @Override
    public MyViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.single_item_show_answers,parent,false);
        return new MyViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewholder viewholder, int position)
    {
        // Numbers are one-based from the adapter position, e.g. position 0 with title "Capital of
        // France?" shows "1.Capital of France?"; numbering follows list order, not any id on the
        // question.
        viewholder.mTxtQue.setText((position+1)+"."+mSubmittedQuestionsList.get(position).getQuestion_title());
        // Chains through getYour_answer, so every item needs a non-null answer object or binding
        // throws.
        viewholder.mTxtAns.setText(mSubmittedQuestionsList.get(position).getYour_answer().getAnswer_text());
    }

    @Override
    public int getItemCount() {
        return mSubmittedQuestionsList.size();
    }

    /**
     * Holds the question and answer text views, looked up once per row.
     */
    public class MyViewholder extends RecyclerView.ViewHolder{
        TextView mTxtQue,mTxtAns;
        public MyViewholder(@NonNull View itemView) {
            super(itemView);
            mTxtQue=itemView.findViewById(R.id.txt_que);
            mTxtAns=itemView.findViewById(R.id.txt_ans);
        }
    }

}
