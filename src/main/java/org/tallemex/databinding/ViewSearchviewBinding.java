/*
 * Adds a search bar layout directly into a container supplied by the caller and binds its
 * click-catching layout, close icon, search icon and text field. The container becomes the
 * binding's root, so inflate must receive a non-null parent and bind is called on that parent
 * rather than on a separately inflated view. Lookups run in a fixed order, and the first missing
 * view ends the block with a NullPointerException naming its id.
 */
package org.tallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.tallemex.R;
import org.tallemex.view.InterceptingRelativeLayout;

public final class ViewSearchviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final InterceptingRelativeLayout clickCatcher;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final EditText searchText;

  private ViewSearchviewBinding(@NonNull View rootView,
      @NonNull InterceptingRelativeLayout clickCatcher, @NonNull ImageView closeIcon,
      @NonNull ImageView searchIcon, @NonNull EditText searchText) {
    this.rootView = rootView;
    this.clickCatcher = clickCatcher;
    this.closeIcon = closeIcon;
    this.searchIcon = searchIcon;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns it, so the layout's views land
    // inside parent and the binding's getRoot() is parent itself.
    inflater.inflate(R.layout.view_searchview, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSearchviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.clickCatcher;
      InterceptingRelativeLayout clickCatcher = ViewBindings.findChildViewById(rootView, id);
      if (clickCatcher == null) {
        break missingId;
      }

      // The ids here use underscores while the fields use camel case, so searching for a field
      // name will not find R.id.close_icon, R.id.search_icon or R.id.search_text.
      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_text;
      EditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      return new ViewSearchviewBinding(rootView, clickCatcher, closeIcon, searchIcon, searchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
