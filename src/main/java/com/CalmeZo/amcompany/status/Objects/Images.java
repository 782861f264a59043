package com.CalmeZo.amcompany.status.Objects;

/**
 * One image or video file of a folder: its path, a name, its place in the folder list counted
 * from 1, and whether it lies in the hidden folder.
 */
public class Images {
    private String ruta;
    private String nombre;
    private int id;
    private boolean oculta;

    public Images(String ruta, String nombre, int id, boolean oculta) {
        this.ruta = ruta;
        this.nombre = nombre;
        this.id = id;
        this.oculta = oculta;
    }

    public String getRuta() {
        return ruta;
    }

    public int getID() {
        return id;
    }

    public boolean getIsOculta() {
        return oculta;
    }
}
