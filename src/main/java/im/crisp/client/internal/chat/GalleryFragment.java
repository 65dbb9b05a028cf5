/*
 * Shows one file resource that is passed as a serializable argument: its name, an open button that
 * hands the resource a context, and a close button that asks the controller to go back. Create it
 * with newInstance, because onCreateView requires that argument.
 */
package im.crisp.client.internal.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import im.crisp.client.R;
import im.crisp.client.internal.controller.ChatController;
import im.crisp.client.internal.data.FileResource;

/**
 * Shows a file of a message over the chat, to open it or to go back.
 */
public final class GalleryFragment extends Fragment {

    private static final String ARG_FILE = "file";

    public static GalleryFragment newInstance(FileResource fileResource) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_FILE, fileResource);
        GalleryFragment fragment = new GalleryFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws if the fragment was built without newInstance; the arguments
        // bundle also keeps the file when the fragment is recreated.
        FileResource fileResource = (FileResource) requireArguments().getSerializable(ARG_FILE);
        View view = inflater.inflate(R.layout.crisp_fragment_file, container, false);
        TextView nameView = view.findViewById(R.id.crisp_file_name);
        nameView.setText(fileResource.getName());
        view.findViewById(R.id.crisp_file_open).setOnClickListener(v -> fileResource.open(requireContext()));
        view.findViewById(R.id.crisp_file_close).setOnClickListener(v -> ChatController.getInstance().goBack());
        return view;
    }
}
