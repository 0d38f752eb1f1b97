/*
 * Lists selectable projects, each row showing the project name and a blue or grey box for its
 * selected state. Rows are read from the shared projects list on every getView, so a changed
 * select flag shows once the list is redrawn.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewSelectProject;

import java.util.List;

public class ProjectSelectAdapter extends BaseAdapter {
    public List<NewSelectProject> projects;
    public Context context;

    public ProjectSelectAdapter(Context context,  List<NewSelectProject> projects) {
        this.context = context;
        this.projects = projects;
    }

    @Override
    public int getCount() {
        return projects.size();
    }

    @Override
    public Object getItem(int i) {
        return projects.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each call inflates its own row, so no state carries over from the project a recycled
        // view showed before.
        View v = LayoutInflater.from(context).inflate(R.layout.item_list_select_project, null);
        NewSelectProject s = projects.get(i);
        ImageView iv_select =v.findViewById(R.id.iv_select);
        TextView tv_name =v.findViewById(R.id.tv_name);

        // Selected projects get ic_blue_box, all others ic_grey_box.
        if (s.isSelect()){
            iv_select.setImageResource(R.mipmap.ic_blue_box);
        }else {
            iv_select.setImageResource(R.mipmap.ic_grey_box);
        }
        tv_name.setText(projects.get(i).getName());

        return v;
    }
}
