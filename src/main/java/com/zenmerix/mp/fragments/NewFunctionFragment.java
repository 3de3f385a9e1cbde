/*
 * Builds one page from fragment_new_function and fills its picture and title from a serialized
 * bean passed in the arguments. With no arguments, or no bean under that key, the page stays as
 * inflated and no picture is requested.
 */
package com.zenmerix.mp.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenmerix.imgloaderlib.ImgLoadUtil;
import com.zenmerix.mp.R;
import com.zenmerix.mp.models.NewFunctionModel;

/**
 * One page of the new-feature intro: the feature's picture with its title lines. The feature is
 * the "info" argument (NewFunctionModel.DatasBean.NewFeatureListBean).
 */
public class NewFunctionFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_function, container, false);
        ImageView imgFunction = (ImageView) view.findViewById(R.id.img_function);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_function_title);
        // getArguments returns null for a fragment created without setArguments. The check turns
        // that case into a null info instead of throwing.
        Bundle arguments = getArguments();
        NewFunctionModel.DatasBean.NewFeatureListBean info = arguments == null ? null
                : (NewFunctionModel.DatasBean.NewFeatureListBean) arguments.getSerializable("info");
        if (info != null) {
            // Hands the picture URL and the image view to ImgLoadUtil.loadNoDefault, together with
            // the fragment's context. A null title list gives empty text rather than the string
            // "null".
            ImgLoadUtil.loadNoDefault(getContext(), info.getPicUrl(), imgFunction);
            // Each entry of title is one line.
            tvTitle.setText(info.getTitle() == null ? "" : TextUtils.join("\n", info.getTitle()));
        }
        return view;
    }
}
