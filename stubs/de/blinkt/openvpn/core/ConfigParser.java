// Stand-in for the VPN core's .ovpn import: reads the options, the remote and the key files (named or inline).
package de.blinkt.openvpn.core;

import de.blinkt.openvpn.VpnProfile;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigParser {
    public static class ConfigParseError extends Exception {
        public ConfigParseError(String message) {
            super(message);
        }
    }

    private final Map<String, List<String>> options = new HashMap<>();
    private final Map<String, String> inline = new HashMap<>();

    public VpnProfile parseConfig(File config) throws IOException, ConfigParseError {
        List<String> lines = Files.readAllLines(config.toPath(), StandardCharsets.UTF_8);
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i).trim();
            if (line.isEmpty() || line.startsWith("#") || line.startsWith(";")) {
                continue;
            }
            if (line.matches("<[\\w-]+>")) {
                String tag = line.substring(1, line.length() - 1);
                StringBuilder body = new StringBuilder();
                while (++i < lines.size() && !lines.get(i).trim().equals("</" + tag + ">")) {
                    body.append(lines.get(i)).append('\n');
                }
                if (i == lines.size()) {
                    throw new ConfigParseError("unterminated <" + tag + ">");
                }
                inline.put(tag, body.toString());
            } else {
                // Splits on whitespace only, so a quoted or escaped argument is not kept whole as
                // OpenVPN's own parser keeps it, and a repeated option replaces the earlier one,
                // where the real ConfigParser keeps every occurrence, such as each remote line.
                List<String> args = new ArrayList<>(Arrays.asList(line.split("\\s+")));
                options.put(args.remove(0), args);
            }
        }
        List<String> remote = options.get("remote");
        if (remote == null || remote.isEmpty()) {
            throw new ConfigParseError("no remote in " + config.getName());
        }
        VpnProfile profile = new VpnProfile(config.getName().replaceFirst("\\.ovpn$", ""));
        profile.mServerName = remote.get(0);
        if (remote.size() > 1) {
            profile.mServerPort = remote.get(1);
        }
        File dir = config.getParentFile();
        profile.mCaFilename = content(dir, "ca");
        profile.mClientCertFilename = content(dir, "cert");
        profile.mClientKeyFilename = content(dir, "key");
        profile.mTLSAuthFilename = content(dir, "tls-auth");
        return profile;
    }

    private String content(File dir, String option) throws IOException, ConfigParseError {
        if (inline.containsKey(option)) {
            return inline.get(option);
        }
        List<String> args = options.get(option);
        if (args == null || args.isEmpty()) {
            return null;
        }
        File file = new File(dir, args.get(0));
        if (!file.isFile()) {
            throw new ConfigParseError(option + " file missing: " + args.get(0));
        }
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
