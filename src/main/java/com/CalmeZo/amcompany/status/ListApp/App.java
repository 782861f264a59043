/*
 * Immutable holder of a name, a URL and an image string, set once in the constructor and exposed
 * only through getters.
 */
package com.CalmeZo.amcompany.status.ListApp;

public class App {
    private String nombre;
    private String url;
    private String image;

    public App(String nombre, String url, String image) {
        this.nombre = nombre;
        this.url = url;
        this.image = image;
    }

    public String getNombre() {
        return nombre;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }
}
