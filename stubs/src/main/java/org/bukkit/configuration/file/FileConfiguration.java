// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    /**
     * Paths are whole top-level keys here, so a dotted path does not reach nested sections the way
     * it does in Bukkit.
     */
    private Map<String, Object> values = new LinkedHashMap<>();

    public boolean isList(String path) {
        return values.get(path) instanceof List;
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if(isList(path)) {
            for(Object value : (List<?>) values.get(path)) list.add(String.valueOf(value));
        }
        return list;
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }

    public void load(File file) {
        try {
            Map<String, Object> loaded = new Yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            if(loaded != null) values = loaded;
        } catch(IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void save(File file) {
        try {
            Files.write(file.toPath(), new Yaml().dump(values).getBytes(StandardCharsets.UTF_8));
        } catch(IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
