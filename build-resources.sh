#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin) before compiling: unpacks each AAR that copy-dependencies put in
# target/aar, puts its classes where javac and Surefire see them, and runs Debian's aapt once over
# the app's resources and the libraries' to make every R class and the resource file for Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
framework=$1
t=$PWD/target
rm -rf "$t/aar/x"
mkdir -p "$t/classes" "$t/test-classes" "$t/generated-sources/r" "$t/aar/x"
res=()
packages=com.zenvetec.welcome777
for aar in "$t"/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar/x/$name
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    out=$t/test-classes
    [ -f "$t/aar/main/$name.aar" ] && out=$t/classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$out" && jar xf "$jar")
    done
    if [ "$out" = "$t/classes" ]; then
        package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)
        packages=$packages:$package
        if [ -d "$dir/res" ]; then
            # aapt 1 reads <id name="x"/> in values files only as <item type="id" name="x"/>.
            find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e 's#</id>#</item>#g' {} +
            res+=(-S "$dir/res")
        fi
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I "$framework" -J "$t/generated-sources/r" --extra-packages "${packages#com.zenvetec.welcome777:}" \
    -F "$t/resources.ap_"
