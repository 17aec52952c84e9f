#!/usr/bin/env python3
"""Compiles src/main/res (with the PullToRefresh apklib's res) by Debian's aapt into a resource apk.

Every resource that res/ defines keeps the id the committed R.java gives it: public.xml and
ids.xml are generated from R.java, and aapt's own R for the app package is thrown away.
Unpacks the apklib's sources and res and the monitor AAR's classes.jar from <build>/libs.
Writes <build>/resources.ap_, <build>/gen (the library's R) and the test_config.properties
that Robolectric reads.  Usage: aapt.py BUILD_DIR
"""
import os, re, shutil, subprocess, sys, zipfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
build = os.path.abspath(sys.argv[1])
framework = "/usr/share/android-framework-res/framework-res.apk"
manifest = os.path.join(base, "src/main/AndroidManifest.xml")
res_dirs = [os.path.join(base, "src/main/res"), os.path.join(build, "pulltorefresh/res")]
gen_res = os.path.join(build, "gen-res")
gen = os.path.join(build, "gen")
apk = os.path.join(build, "resources.ap_")

# ids from the committed R.java: {(type, name): id}
r_java = open(os.path.join(base, "src/main/java/com/example/playtabtest/R.java"), encoding="utf-8").read()
ids = {}
for block in re.finditer(r"public static final class (\w+) \{(.*?)\n    \}", r_java, re.S):
    kind = block.group(1)
    if kind == "styleable":
        continue
    for m in re.finditer(r"public static final int (\w+) = (\d+);", block.group(2)):
        ids[(kind, m.group(1))] = int(m.group(2))

def aapt(extra_res, symbols):
    for d in (gen, os.path.dirname(symbols)):
        os.makedirs(d, exist_ok=True)
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "-M", manifest, "-I", framework,
           "-F", apk, "-J", gen, "--output-text-symbols", os.path.dirname(symbols),
           "--extra-packages", "com.handmark.pulltorefresh.library"]
    for d in extra_res + res_dirs:
        if os.path.isdir(d):
            cmd += ["-S", d]
    subprocess.run(cmd, check=True)

libs = os.path.join(build, "libs")
shutil.rmtree(os.path.join(build, "pulltorefresh"), ignore_errors=True)
zipfile.ZipFile(os.path.join(libs, "pulltorefresh.apklib")).extractall(os.path.join(build, "pulltorefresh"))
zipfile.ZipFile(os.path.join(libs, "monitor.aar")).extract("classes.jar", libs)
shutil.rmtree(gen_res, ignore_errors=True)
shutil.rmtree(gen, ignore_errors=True)
# first pass: which resources exist
first = os.path.join(build, "symbols", "R.txt")
aapt([], first)
defined = set()
for line in open(first, encoding="utf-8"):
    parts = line.split()
    if len(parts) >= 3 and parts[1] != "styleable":
        defined.add((parts[1], parts[2]))

os.makedirs(os.path.join(gen_res, "values"))
with open(os.path.join(gen_res, "values", "ids.xml"), "w", encoding="utf-8") as f:
    f.write("<resources>\n")
    for (kind, name) in sorted(ids):
        if kind == "id":
            f.write('  <item type="id" name="%s"/>\n' % name)
    f.write("</resources>\n")
with open(os.path.join(gen_res, "values", "public.xml"), "w", encoding="utf-8") as f:
    f.write("<resources>\n")
    for (kind, name), value in sorted(ids.items(), key=lambda kv: kv[1]):
        if kind == "id" or (kind, name) in defined:
            f.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, value))
    f.write("</resources>\n")

# second pass: with the committed ids
aapt([gen_res], os.path.join(build, "symbols2", "R.txt"))
for root, _, files in os.walk(os.path.join(gen, "com/example/playtabtest")):
    for name in files:
        os.remove(os.path.join(root, name))

config = os.path.join(build, "test-config", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.example.playtabtest\n"
            % (manifest, apk))
