#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

Gradle's Android plugin would merge the libraries' AARs into the app; Maven can't, so this does
the part the app needs:
  1. puts each AAR's classes.jar and libs/*.jar into target/classes;
  2. copies each AAR's res/ folder and fixes what Debian's aapt (aapt1, API 29) can't read;
  3. runs aapt over src/main/res and those folders into target/resources.ap_, writing the
     libraries' R classes to target/generated-sources/r (the committed R.java stays the app's R);
  4. writes Robolectric's test_config.properties so the tests load that resource apk.
Usage: python3 build/android.py <framework-res.apk>
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
AARS = os.path.join(TARGET, "aars")
WORK = os.path.join(TARGET, "aar")
CLASSES = os.path.join(TARGET, "classes")
GEN = os.path.join(TARGET, "generated-sources", "r")
APK = os.path.join(TARGET, "resources.ap_")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src", "main", "res")
ASSETS = os.path.join(ROOT, "src", "main", "assets")


def newest(paths):
    stamp = 0
    for top in paths:
        for base, _, files in os.walk(top):
            for f in files:
                stamp = max(stamp, os.path.getmtime(os.path.join(base, f)))
    return stamp


def framework_attrs(framework):
    out = subprocess.run(["aapt", "dump", "resources", framework], capture_output=True,
                         text=True, check=True).stdout
    return set(re.findall(r"android:attr/(\w+):", out))


def extract(aar, dest):
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)
    for jar in [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs", "*.jar")):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as j:
                j.extractall(CLASSES)


def fix_values(text, attrs, macros):
    text = re.sub(r"<macro\b[^>]*>.*?</macro>\s*", "", text, flags=re.S)
    text = re.sub(r"@macro/(\w+)", lambda m: macros[m.group(1)], text)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>[^<]*</id>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<attr\b[^>]*name=\"android:[^>]*>",
                  lambda m: re.sub(r"\s+format=\"[^\"]*\"", "", m.group(0)), text)
    text = re.sub(r"<dimen\s+name=\"([^\"]+)\">([^<]*%)</dimen>",
                  r'<item type="dimen" name="\1" format="fraction">\2</item>', text)

    def known(m):
        return m.group(0) if m.group(1) in attrs else ""
    text = re.sub(r"<item\s+name=\"android:(\w+)\"\s*>.*?</item>", known, text, flags=re.S)
    text = re.sub(r"<item\s+name=\"android:(\w+)\"\s*/>", known, text)
    text = re.sub(r"<attr\s+name=\"android:(\w+)\"\s*/>", known, text)
    return text


def fix_xml(text, attrs):
    text = text.replace('"@id/', '"@+id/')
    return re.sub(r"\s+android:(\w+)=\"[^\"]*\"",
                  lambda m: m.group(0) if m.group(1) in attrs else "", text)


def fix_res(src, dest, attrs):
    macros = {}
    for f in glob.glob(os.path.join(src, "values*", "*.xml")):
        for name, value in re.findall(r"<macro\s+name=\"(\w+)\"\s*>([^<]*)</macro>",
                                      open(f, encoding="utf-8").read()):
            macros[name] = value.strip()
    for folder in sorted(os.listdir(src)):
        level = re.search(r"-v(\d+)(-|$)", folder)
        if level and int(level.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(dest, folder), exist_ok=True)
        for f in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, f)
            out = os.path.join(dest, folder, f)
            if not f.endswith(".xml"):
                shutil.copy(path, out)
                continue
            text = open(path, encoding="utf-8").read()
            text = fix_values(text, attrs, macros) if folder.startswith("values") \
                else fix_xml(text, attrs)
            open(out, "w", encoding="utf-8").write(text)


def main(framework):
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as out:
        out.write(f"android_resource_apk={APK}\nandroid_merged_manifest={MANIFEST}\n"
                  f"android_merged_assets={ASSETS}\nandroid_custom_package=com.apps.burgerooh\n")
    aars = sorted(glob.glob(os.path.join(AARS, "*.aar")))
    inputs = max(newest([APP_RES, ASSETS, AARS]), os.path.getmtime(__file__), os.path.getmtime(MANIFEST))
    if os.path.exists(APK) and os.path.getmtime(APK) >= inputs:
        return
    attrs = framework_attrs(framework)
    shutil.rmtree(WORK, ignore_errors=True)
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(CLASSES, exist_ok=True)
    os.makedirs(GEN, exist_ok=True)
    res_dirs, packages = [], []
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(WORK, name)
        extract(aar, dest)
        res = os.path.join(dest, "res")
        if os.path.isdir(res) and os.listdir(res):
            fixed = os.path.join(WORK, "res-" + name)
            fix_res(res, fixed, attrs)
            res_dirs.append(fixed)
        r_txt = os.path.join(dest, "R.txt")
        if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
            manifest = open(os.path.join(dest, "AndroidManifest.xml"), encoding="utf-8").read()
            packages.append(re.search(r"package=\"([^\"]+)\"", manifest).group(1))
    cmd = ["aapt", "package", "-f", "-M", MANIFEST, "-S", APP_RES, "-A", ASSETS]
    for d in res_dirs:
        cmd += ["-S", d]
    cmd += ["--auto-add-overlay", "-I", framework, "-F", APK, "-m", "-J", GEN,
            "--non-constant-id", "--extra-packages", ":".join(sorted(set(packages)))]
    subprocess.run(cmd, check=True)
    os.remove(os.path.join(GEN, "com", "apps", "burgerooh", "R.java"))


if __name__ == "__main__":
    main(sys.argv[1])
