/*
 * Feeds a RecyclerView from a list of AppInfo entries. Each cell is inflated from a layout with a
 * logo and a name, then filled by position, and Picasso fetches the logo asynchronously. The
 * adapter keeps a reference to the caller's list, so whoever changes that list must call
 * notifyDataSetChanged afterwards.
 */
package quran.coinminer.quranoffline.MuftiMenkMP3Lectures;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class AppAdapter extends RecyclerView.Adapter {

    Context context;
    private List<AppInfo> apps;

    public AppAdapter(List<AppInfo> appList, Context context) {
        this.apps = appList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createAppView(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because createAppView is the only place holders are made, and it always
        // returns an AppViewHolder.
        bindAppView((AppViewHolder) holder, position);
    }

    public void bindAppView(AppViewHolder holder, int position) {
        AppInfo appInfo = apps.get(position);
        holder.nameView.setText(appInfo.getAppName());
        // The launcher icon shows while the logo loads and stays in place if the load fails.
        Picasso.with(context)
                .load(appInfo
                        .getAppLogo())
                .placeholder(R.drawable.ic_launcher)
                .error(R.drawable.ic_launcher)
                .into(holder.logoView);
    }


    public AppViewHolder createAppView(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves adding the view to RecyclerView; the parent is
        // given only so the layout params can be resolved.
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.download_startapp_ad_list, parent, false);

        return new AppViewHolder(itemView);
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        ImageView logoView;

        public AppViewHolder(View itemView) {
            super(itemView);
            logoView = (ImageView) itemView.findViewById(R.id.iv_logo);
            nameView = (TextView) itemView.findViewById(R.id.tv_appname);
        }
    }
}
