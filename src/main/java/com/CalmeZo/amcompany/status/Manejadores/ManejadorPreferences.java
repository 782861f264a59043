/*
 * Wraps SharedPreferences access for string values. Generic read and write helpers take the file
 * name as an argument, and a profile flag is stored under PerfilFalo in FicheroSeccion. The other
 * constants are key and file names that callers pass to the generic helpers.
 */
package com.CalmeZo.amcompany.status.Manejadores;

import android.content.Context;
import android.content.SharedPreferences;

public class ManejadorPreferences {

    public static String variablePatron = "passPatron";
    public static String variablePatronFalso = "passPatronFalso";

    public static String variableCalculadora = "passCal";
    public static String variableCalculadoraFalso = "passCalFalso";

    public static String variablePin = "passPin";
    public static String variablePinFalso = "passPinFalso";

    public static String variablePassConfigurable = "PassConfigurada";


    public static String archivoSeguridad = "FicheroSeguridad";


    public static String archivoSeccion = "FicheroSeccion";
    public static String variablePerfilIsFalso = "PerfilFalo";


    /**
     * commit writes synchronously, so the value is on disk when this returns.
     */
    public static void GuardarMemoriaVirtual(Context context, String variable, String parametro, String fichero) {
        SharedPreferences prefs = context.getSharedPreferences(fichero, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(variable, parametro);
        editor.commit();
    }

    /**
     * Returns defecto when the key is missing from that file.
     */
    public static String ConsultarMemoriaInterna(Context context, String variable, String defecto, String fichero) {
        SharedPreferences prefs = context.getSharedPreferences(fichero, Context.MODE_PRIVATE);
        return prefs.getString(variable, defecto);

    }


    /**
     * Pass S to select the real profile; ConsultarPerfilIsReal reads any other string as the other
     * profile.
     */
    public static void GuardarSeccionIsReal(Context context/**Contexto a aplicar**/, String isfalso/**Parametro**/) {
        SharedPreferences prefs = context.getSharedPreferences(archivoSeccion, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(variablePerfilIsFalso, isfalso);
        editor.commit();
    }

    /**
     * Only an exact S, or no stored value, means the real profile; any other string selects the
     * other profile.
     */
    public static boolean ConsultarPerfilIsReal(Context context/**Contexto a aplicar**/) {
        SharedPreferences prefs = context.getSharedPreferences(archivoSeccion, Context.MODE_PRIVATE);
        String control = prefs.getString(variablePerfilIsFalso, "S");


        if (control.equals("S")) {//  es real
            return true;
        } else {
            return false;
        }
    }

}
