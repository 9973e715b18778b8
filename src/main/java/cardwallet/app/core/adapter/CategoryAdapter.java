/*
 * Binds the category list it is given to row_category rows, picking each row's icon from
 * MainActivity.cardIconMap by the category's type and showing its name. A tap starts
 * CardListActivity with two extras, the category id as text under "card" and the name under
 * "cardget", the pair CardListActivityTest also sends. The adapter keeps the caller's list object,
 * so getItemCount and binding read whatever that list holds at the time.
 */
package cardwallet.app.core.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cardwallet.app.core.model.Category;

import com.fennevel.idcardwallet.Activity.CardListActivity;
import com.fennevel.idcardwallet.Activity.MainActivity;
import com.fennevel.idcardwallet.R;

import java.util.List;

/** A row per category, its icon by type and its name; a tap opens the category's card list. */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {
    public Context context;
    public List<Category> categories;

    public CategoryAdapter(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryHolder(LayoutInflater.from(context).inflate(R.layout.row_category, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        final Category category = categories.get(position);
        // The icon depends on type alone, so categories of the same type share an icon.
        holder.icon.setImageResource(MainActivity.cardIconMap.get(category.type));
        holder.name.setText(category.name);
        // The listener captures this bind's category, so a recycled holder opens the category it
        // shows now, not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CardListActivity.class);
                // The id goes as a string because CardDatabaseHelper binds category ids as string
                // selection arguments; id 5 travels as "5".
                intent.putExtra("card", String.valueOf(category.id));
                intent.putExtra("cardget", category.name);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class CategoryHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public CategoryHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.category_icon);
            name = itemView.findViewById(R.id.category_name);
        }
    }
}
