package com.selnenor.baoan;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Single shared registry of open activities. exit() relies on every screen being registered here.
 */
public class KSActivity {
    //全局对象
    public static KSActivity ksActivity = null;

    private Activity currentActivty;
    private Activity mainActivity;
    private ArrayList<Activity> listAcitivty;

    //Activity管理一个私有的构造函数类
    private KSActivity() {
        listAcitivty = new ArrayList<>();
    }

    //Activity的单例实体
    public static KSActivity getInstance() {
        // No locking here, unlike LocalData.getInstance.
        if (ksActivity == null)
            ksActivity = new KSActivity();
        return ksActivity;
    }

    /**
     *
     * @return activity的集合
     */
    public List<Activity> getListAcitivty() {
        // Returns the live list, so changes made by callers change the registry.
        return listAcitivty;
    }

    public void setListAcitivty(ArrayList<Activity> listAcitivty) {
        this.listAcitivty = listAcitivty;
    }

    /**返回当前的Activity*/
    public Activity getCurrentActivty() {
        return currentActivty;
    }

    /**
     * Also registers the activity, so screens need not call addActivity. The contains check
     * prevents duplicates.
     */
    public void setCurrentActivty(Activity currentActivty) {
        if (!listAcitivty.contains(currentActivty))
            listAcitivty.add(currentActivty);
        this.currentActivty = currentActivty;
    }

    /**获得主Activity*/
    public Activity getMainActivity() {
        return mainActivity;
    }

    /**设置主Activity*/
    public void setMainActivity(Activity mainActivity) {
        this.mainActivity = mainActivity;
    }

    //去除集合的activity
    public void removeActivity(Activity activity) {
        if (listAcitivty.contains(activity))
            listAcitivty.remove(activity);
    }

    //添加activity到集合
    public void addActivity(Activity activity) {
        if (!listAcitivty.contains(activity))
            listAcitivty.add(activity);
    }

    /**移除全部集合的activity*/
    public void exit(){
        // Finishes every tracked activity before clearing the list. It then wipes LocalData and
        // ends the session through KSApplication.exit().
        for (Activity activity : listAcitivty) {
            activity.finish();
        }
        listAcitivty.clear();
        //清除数据
        LocalData.getInstance().clearData();
        KSApplication.getInstance().exit();
    }
}
