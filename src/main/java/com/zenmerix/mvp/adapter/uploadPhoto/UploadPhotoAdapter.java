package com.zenmerix.mvp.adapter.uploadPhoto;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmerix.galleryfinal.model.PhotoInfo;
import com.zenmerix.mp.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Photo grid with an optional add tile in front (adapter position 0), followed by the items of
 * data. Items whose optionType is "photoNormal" are photos, drawn by the subclass;
 * "photoPlaceHolder" items are empty tiles. Items are found by key, which matches either the
 * local photo path or the uploaded picUrl. A subclass's bindNormalItem gets the index in data.
 */
public abstract class UploadPhotoAdapter<T extends PhotoInfo> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TYPE_NORMAL = "photoNormal";
    public static final String TYPE_PLACE_HOLDER = "photoPlaceHolder";

    private static final int VIEW_ADD = 0;
    private static final int VIEW_NORMAL = 1;
    private static final int VIEW_PLACE_HOLDER = 2;

    public interface PhotoOptionInterface<T> {
        void optionAddItem();

        /** position is the adapter position, which counts the add tile when it is shown. */
        void optionNormalItem(T item, int position);

        void optionRemoveItem(T item);
    }

    public List<T> data = new ArrayList<>();
    public PhotoOptionInterface<T> optionInterface;
    public boolean showAddItem;
    public Drawable addDrawable;

    public UploadPhotoAdapter(PhotoOptionInterface<T> optionInterface, boolean showAddItem) {
        this(optionInterface, showAddItem, null);
    }

    /**
     * addDrawable replaces the add tile's default picture; null keeps it.
     */
    public UploadPhotoAdapter(PhotoOptionInterface<T> optionInterface, boolean showAddItem, Drawable addDrawable) {
        this.optionInterface = optionInterface;
        this.showAddItem = showAddItem;
        this.addDrawable = addDrawable;
    }

    @NonNull
    public abstract RecyclerView.ViewHolder createNormalHolder(ViewGroup parent);

    public abstract void bindNormalItem(RecyclerView.ViewHolder holder, int position);

    public void setShowAddItem(boolean showAddItem) {
        this.showAddItem = showAddItem;
        notifyDataSetChanged();
    }

    public boolean hasAddItem() {
        return showAddItem;
    }

    /**
     * Adds a photo, in front of the others when toFirst is true, else at the end.
     */
    public void addItem(T item, boolean toFirst) {
        if (toFirst) {
            data.add(0, item);
        } else {
            data.add(item);
        }
        notifyDataSetChanged();
    }

    /**
     * The item whose photo path or picUrl equals key, or null.
     */
    public T getItem(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        for (T item : data) {
            if (key.equals(item.getPhotoPath()) || key.equals(item.getPicUrl())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Redraws the item found by key, after its state was changed.
     */
    public void updateItem(String key) {
        T item = getItem(key);
        if (item != null) {
            notifyItemChanged(data.indexOf(item) + (showAddItem ? 1 : 0));
        }
    }

    public void removeItem(T item) {
        if (item != null && data.remove(item)) {
            notifyDataSetChanged();
        }
    }

    public void removeAllNormalItem() {
        removeByType(TYPE_NORMAL);
    }

    public void removePlaceHolderItem() {
        removeByType(TYPE_PLACE_HOLDER);
    }

    private void removeByType(String optionType) {
        Iterator<T> iterator = data.iterator();
        while (iterator.hasNext()) {
            if (optionType.equals(iterator.next().getOptionType())) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * One address per photo, in data order, for the picture viewer: the uploaded picUrl, or the
     * local path while not uploaded.
     */
    public List<String> getPicUrls() {
        List<String> urls = new ArrayList<>();
        for (T item : data) {
            if (TYPE_NORMAL.equals(item.getOptionType())) {
                urls.add(TextUtils.isEmpty(item.getPicUrl()) ? item.getPhotoPath() : item.getPicUrl());
            }
        }
        return urls;
    }

    /**
     * The picUrls of the photos that are uploaded.
     */
    public List<String> getUploadUrls() {
        List<String> urls = new ArrayList<>();
        for (T item : data) {
            if (TYPE_NORMAL.equals(item.getOptionType()) && !TextUtils.isEmpty(item.getPicUrl())) {
                urls.add(item.getPicUrl());
            }
        }
        return urls;
    }

    /**
     * False while a photo is still uploading: it has no picUrl, has not succeeded and has not
     * failed.
     */
    public boolean checkAllStatus() {
        for (T item : data) {
            if (TYPE_NORMAL.equals(item.getOptionType()) && TextUtils.isEmpty(item.getPicUrl())
                    && !item.isUpdateSuccess() && !item.isShowUploadFail()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getItemCount() {
        return data.size() + (showAddItem ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showAddItem && position == 0) {
            return VIEW_ADD;
        }
        T item = data.get(showAddItem ? position - 1 : position);
        return TYPE_PLACE_HOLDER.equals(item.getOptionType()) ? VIEW_PLACE_HOLDER : VIEW_NORMAL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_ADD) {
            return new AddHolder(inflater.inflate(R.layout.item_photo_add, parent, false));
        }
        if (viewType == VIEW_PLACE_HOLDER) {
            return new PlaceHolder(inflater.inflate(R.layout.item_photo_place_holder, parent, false));
        }
        return createNormalHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddHolder) {
            if (addDrawable != null) {
                ((AddHolder) holder).imgAdd.setImageDrawable(addDrawable);
            }
            holder.itemView.setOnClickListener(v -> optionInterface.optionAddItem());
        } else if (!(holder instanceof PlaceHolder)) {
            bindNormalItem(holder, showAddItem ? position - 1 : position);
        }
    }

    public static class AddHolder extends RecyclerView.ViewHolder {
        public final ImageView imgAdd;

        public AddHolder(View itemView) {
            super(itemView);
            imgAdd = (ImageView) itemView.findViewById(R.id.img_add);
        }
    }

    public static class PlaceHolder extends RecyclerView.ViewHolder {
        public PlaceHolder(View itemView) {
            super(itemView);
        }
    }
}
