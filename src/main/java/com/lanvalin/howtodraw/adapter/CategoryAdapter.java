/*
 * Binds each drawing to a row, showing its name and a cover that Glide loads. A tap calls open,
 * which copies that drawing's ten step images, its name and its step count into public statics,
 * then starts the screen with the row index as the "position" extra. open is protected because
 * FavoriteAdapter overrides it to fill its own, same-named statics and to start a different
 * screen. The static fields are the only hand-off, so each tap overwrites what the last tap from
 * this class left.
 */
package com.lanvalin.howtodraw.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanvalin.howtodraw.DrawActivity;
import com.lanvalin.howtodraw.R;
import com.lanvalin.howtodraw.model.Image;

import java.util.List;

/**
 * The list of drawings, a row each with its name and cover. A tap fills the statics that
 * DrawActivity reads and opens it on that drawing.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    /**
     * Holds the whole list the tap came from, not only the tapped drawing, so the "position" extra
     * indexes into it.
     */
    public static List<Image> mFilteredList;
    /**
     * The step images exactly as the data gives them; steps a drawing does not have are null or
     * empty.
     */
    public static String draw1, draw2, draw3, draw4, draw5, draw6, draw7, draw8, draw9, draw10;
    public static String label_category;
    /**
     * The step count worked out by countSteps from draw1 to draw10 at tap time.
     */
    public static int counterExit;

    protected final Context context;
    /**
     * The list is kept as given, not copied; from MainActivity it may be a fixed-size list.
     */
    protected final List<Image> list;

    public CategoryAdapter(Context context, List<Image> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_draw, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        Image image = list.get(position);
        holder.txtName.setText(image.getName_draw());
        // Glide loads the cover asynchronously. When a recycled holder is bound again, the new
        // request for the same ImageView replaces the old one.
        Glide.with(context).load(image.getCover_draw()).into(holder.imgCover);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens rather than taken from the bind-time
                // argument, so it still matches the row if items have moved since binding.
                open(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    protected void open(int position) {
        Image image = list.get(position);
        // Every static is filled before startActivity, so the new screen finds them all set for
        // the tapped drawing when it is created.
        mFilteredList = list;
        draw1 = image.getImage_step_1();
        draw2 = image.getImage_step_2();
        draw3 = image.getImage_step_3();
        draw4 = image.getImage_step_4();
        draw5 = image.getImage_step_5();
        draw6 = image.getImage_step_6();
        draw7 = image.getImage_step_7();
        draw8 = image.getImage_step_8();
        draw9 = image.getImage_step_9();
        draw10 = image.getImage_step_10();
        label_category = image.getName_draw();
        // For example, House has steps 1 to 5 set and step 6 missing, which gives 5; the tests see
        // this as "1/5".
        counterExit = countSteps(draw1, draw2, draw3, draw4, draw5, draw6, draw7, draw8, draw9, draw10);
        // Only the index travels in the intent; the drawing's data travels through the statics set
        // above.
        context.startActivity(new Intent(context, DrawActivity.class).putExtra("position", position));
    }

    /**
     * The number of steps: those given in a row from step 1 on.
     */
    static int countSteps(String... steps) {
        // Counting stops at the first null or empty entry, so a gap hides any later step. For
        // example, ("a", "", "c") gives 1, and no arguments give 0; the result never exceeds
        // steps.length.
        int count = 0;
        while (count < steps.length && steps[count] != null && !steps[count].isEmpty()) {
            count++;
        }
        return count;
    }

    /**
     * Looks up the two views once per inflated row, so binding a recycled row does not search the
     * layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgCover;
        final TextView txtName;

        ViewHolder(View itemView) {
            super(itemView);
            imgCover = itemView.findViewById(R.id.imgCover);
            txtName = itemView.findViewById(R.id.txtName);
        }
    }
}
