#!/usr/bin/env python3
"""Unpacks the AARs Maven resolved, links the app's and the libraries' resources with Debian's aapt
and writes the R classes; run by exec-maven-plugin in generate-sources.

target/aar-runtime.txt, target/aar-test.txt  AAR paths (maven-dependency-plugin build-classpath)
target/classes, target/test-classes          each AAR's classes.jar and libs/*.jar, unpacked
target/resources.ap_                         the linked resources and manifest Robolectric reads
target/generated-sources/r                   R of the app package and of each library package
"""
import os, re, shutil, subprocess, sys, zipfile

root = os.path.abspath(sys.argv[1])
target = os.path.join(root, "target")
aars_dir = os.path.join(target, "aars")
r_dir = os.path.join(target, "generated-sources", "r")
framework = "/usr/share/android-framework-res/framework-res.apk"


def paths(name):
    with open(os.path.join(target, name)) as f:
        return [p for p in f.read().strip().split(os.pathsep) if p]


def unpack_jars(aar_dir, out_dir):
    jars = [os.path.join(aar_dir, "classes.jar")]
    libs = os.path.join(aar_dir, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    for jar in filter(os.path.isfile, jars):
        with zipfile.ZipFile(jar) as z:
            z.extractall(out_dir, [n for n in z.namelist() if not n.startswith("META-INF/")])


def rewrite_res(res):
    """Rewrites what aapt v1 rejects in library resources; drops folders for API 30 and above."""
    for d in os.listdir(res):
        api = re.search(r"-v(\d+)", d)
        if api and int(api.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
            continue
        for name in os.listdir(os.path.join(res, d)):
            if not name.endswith(".xml"):
                continue
            path = os.path.join(res, d, name)
            with open(path, encoding="utf-8") as f:
                text = f.read()
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            new = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
            new = re.sub(r'<attr format="[^"]*"\s+(name="android:)', r"<attr \1", new)
            new = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                         r'<item type="dimen" name="\1" format="fraction">\2</item>', new)
            if d.startswith("layout"):
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                with open(path, "w", encoding="utf-8") as f:
                    f.write(new)


def symbols(path):
    """(type, name) -> line of an R.txt."""
    out = {}
    with open(path) as f:
        for line in f:
            parts = line.split()
            if len(parts) >= 4:
                out[(parts[1], parts[2])] = line.strip()
    return out


def write_r(package, lines):
    body = {}
    for line in lines:
        kind, rtype, name, value = line.split(None, 3)
        if kind == "int[]":
            decl = "public static final int[] %s = %s;" % (name, value)
        else:
            decl = "public static final int %s = %s;" % (name, value)
        body.setdefault(rtype, []).append(decl)
    out = os.path.join(r_dir, *package.split("."))
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "R.java"), "w") as f:
        f.write("package %s;\n\npublic final class R {\n" % package)
        for rtype in sorted(body):
            f.write("    public static final class %s {\n" % rtype)
            for decl in body[rtype]:
                f.write("        %s\n" % decl)
            f.write("    }\n")
        f.write("}\n")


def main():
    shutil.rmtree(aars_dir, ignore_errors=True)
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    runtime = paths("aar-runtime.txt")
    test_only = [p for p in paths("aar-test.txt") if p not in runtime]
    libraries = []
    for aar in runtime + test_only:
        name = os.path.basename(aar)[:-len(".aar")]
        out = os.path.join(aars_dir, name)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        unpack_jars(out, os.path.join(target, "classes" if aar in runtime else "test-classes"))
        if aar in runtime:
            libraries.append(out)
    res_args = ["-S", os.path.join(root, "src", "main", "res")]
    for lib in libraries:
        if os.path.isdir(os.path.join(lib, "res")):
            rewrite_res(os.path.join(lib, "res"))
            res_args += ["-S", os.path.join(lib, "res")]
    subprocess.run(["aapt", "package", "-f", "-m", "--auto-add-overlay",
                    "-M", os.path.join(root, "src", "main", "AndroidManifest.xml")] + res_args +
                   ["-I", framework, "-J", r_dir, "--output-text-symbols", target,
                    "-F", os.path.join(target, "resources.ap_")], check=True)
    final = symbols(os.path.join(target, "R.txt"))
    for lib in libraries:
        r_txt = os.path.join(lib, "R.txt")
        if not os.path.isfile(r_txt) or os.path.getsize(r_txt) == 0:
            continue
        with open(os.path.join(lib, "AndroidManifest.xml"), encoding="utf-8") as f:
            package = re.search(r'package="([^"]+)"', f.read()).group(1)
        if os.path.isfile(os.path.join(r_dir, *package.split("."), "R.java")):
            continue
        write_r(package, [final[k] for k in symbols(r_txt) if k in final])
    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))


main()
