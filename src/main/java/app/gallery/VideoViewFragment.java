/*
 * Builds a vertical RecyclerView of video rows from the Uri list passed under the "HashMap"
 * argument. When the view is destroyed, it releases every player the adapter created.
 */
package app.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lists the Uri list under the argument "HashMap" as video rows, one player each.
 */
public class VideoViewFragment extends Fragment {
    public VideoAdapter videoAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        videoAdapter = new VideoAdapter(requireArguments().getParcelableArrayList("HashMap"));
        list.setAdapter(videoAdapter);
        return list;
    }

    @Override
    public void onDestroyView() {
        // Without this call, the players created for the rows would stay alive after the list is
        // gone.
        videoAdapter.release();
        super.onDestroyView();
    }
}
