/*
 * Holds the endpoint, the company id and the JSON keys read by GetAppList and AppListActivity. The
 * fields are public, static and not final, so any code can change them at run time.
 */
package moreapps.utils;

public class Constant {

    public static String MORE_APP_API="http://apps.example/MoreApps/webservices/get_company_detail.php";
    public static String COMPANY_ID="5";
    /**
     * Key of the array that holds the app entries.
     */
    public static String ARRYA_LIST="Data";
    public static String JSON_OBJ_ID="id";
    public static String JSON_OBJ_APP_NAME="app_name";
    public static String JSON_OBJ_PACKAGE_NAME="package_name";
    public static String JSON_OBJ_ICON_URL="icon_url";
    public static String JSON_OBJ_IMAGE_URL="image_url";
    public static String JSON_OBJ_COMPANY_ID="company_id";
    public static String JSON_OBJ_COMPANY_NAME="company_name";
    public static String JSON_OBJ_DESCRIPTION="description";

}
