package androidx.databinding;

import android.view.View;

import com.cylara.news.home.R;
import com.cylara.news.home.databinding.ActivityDetailBindingImpl;
import com.cylara.news.home.databinding.ActivityGalleryBindingImpl;
import com.cylara.news.home.databinding.FragmentArticleDetailBindingImpl;
import com.cylara.news.home.databinding.FragmentDetailBindingImpl;
import com.cylara.news.home.databinding.FragmentGalleryBindingImpl;
import com.cylara.news.home.databinding.FragmentGalleryDetailBindingImpl;
import com.cylara.news.home.databinding.FragmentVideoDetailBindingImpl;

import androidx.fragment.app.FragmentContainerView;

import java.util.Collections;
import java.util.List;

/**
 * The detail screens' layouts (article pager, article and video pages, gallery), bound the way the home module's mapper
 * binds them. It stands in only while com.cylara.news.home.DataBinderMapperImpl is not in the build
 * (build/left-out.txt); once that mapper compiles, this class goes.
 */
class DetailBinderMapper extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (layoutId == R.layout.activity_detail && "layout/activity_detail_0".equals(tag)) {
            return new ActivityDetailBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_detail && "layout/fragment_detail_0".equals(tag)) {
            return new FragmentDetailBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_article_detail && "layout/fragment_article_detail_0".equals(tag)) {
            return new FragmentArticleDetailBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_video_detail && "layout/fragment_video_detail_0".equals(tag)) {
            return new FragmentVideoDetailBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_gallery && "layout/activity_gallery_0".equals(tag)) {
            return new ActivityGalleryBindingImpl(component, view, (FragmentContainerView) view);
        }
        if (layoutId == R.layout.fragment_gallery && "layout/fragment_gallery_0".equals(tag)) {
            return new FragmentGalleryBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_gallery_detail && "layout/fragment_gallery_detail_0".equals(tag)) {
            return new FragmentGalleryDetailBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
