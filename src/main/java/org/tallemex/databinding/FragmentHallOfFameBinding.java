/*
 * Binds the fragment_hall_of_fame layout, a FrameLayout root whose only required child is the
 * RecyclerView rvArchivedEvents. Callers obtain it through inflate or bind, and it throws when
 * that child is absent.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.tallemex.R;

public final class FragmentHallOfFameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvArchivedEvents;

  private FragmentHallOfFameBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvArchivedEvents) {
    this.rootView = rootView;
    this.rvArchivedEvents = rvArchivedEvents;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHallOfFameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHallOfFameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the addView below is the only attach step, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_hall_of_fame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHallOfFameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so when the method fails, id always equals R.id.rvArchivedEvents.
      id = R.id.rvArchivedEvents;
      RecyclerView rvArchivedEvents = ViewBindings.findChildViewById(rootView, id);
      if (rvArchivedEvents == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, or ClassCastException is thrown.
      return new FragmentHallOfFameBinding((FrameLayout) rootView, rvArchivedEvents);
    }
    // Resolves the id to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
